/*
 * Holds player tuning options read from serialized data. Each constructor parameter is nullable,
 * so an absent key decodes to null, and a matching unprefixed property in the body replaces that
 * null with a fixed default. The nested BufferingConfig, DrmConfiguration and
 * AudioOffloadConfiguration types follow the same pattern. The parent fills each of them with its
 * own defaults when it is missing, so callers should read the unprefixed properties.
 */
package app.player8

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serializer identifies this type by the serial name string, not by the Kotlin package, so
 * moving or renaming the class keeps existing data readable, but changing the string breaks it.
 */
@Serializable
@SerialName("com.bratebex.android.player.players.PlayerConfiguration")
data class PlayerConfiguration(
  val _logErrorsStackTrace: Boolean? = null,
  val _asynchronousDecoding: Boolean? = null,
  val _asynchronousDecrypting: Boolean? = null,
  val _tunnelingEnabled: Boolean? = null,
  val _vodTunnelingEnabled: Boolean? = null,
  val _bufferConfigTimeBased: BufferingConfig? = null,
  val _enableAudioTrackPlaybackParams: Boolean? = null,
  val _drmConfiguration: DrmConfiguration? = null,
  val _forceHighBitrate: Boolean? = null,
  val _audioOffloadConfiguration: AudioOffloadConfiguration? = null,
) {

  /**
   * Resolved once at construction. equals and copy use only constructor parameters, so instances
   * built with _logErrorsStackTrace = null and = false give the same logErrorsStackTrace yet are
   * not equal.
   */
  val logErrorsStackTrace = _logErrorsStackTrace ?: false
  val asynchronousDecoding = _asynchronousDecoding ?: true
  val asynchronousDecrypting = _asynchronousDecrypting ?: true
  val vodTunnelingEnabled = _vodTunnelingEnabled ?: true
  val tunnelingEnabled = _tunnelingEnabled ?: true
  /**
   * A missing nested block becomes a fresh BufferingConfig, so
   * bufferConfigTimeBased.minimumBufferSizeMs is 60000 when the parent key is absent.
   */
  val bufferConfigTimeBased = _bufferConfigTimeBased ?: BufferingConfig()
  val enableAudioTrackPlaybackParams = _enableAudioTrackPlaybackParams ?: false
  val drmConfiguration = _drmConfiguration ?: DrmConfiguration()
  val forceHighBitrate = _forceHighBitrate ?: false
  val audioOffloadConfiguration = _audioOffloadConfiguration ?: AudioOffloadConfiguration()

  @Serializable
  @SerialName("com.bratebex.android.player.players.PlayerConfiguration.BufferingConfig")
  data class BufferingConfig(
    val _minimumBufferSizeMs: Int? = null,
    val _maximumBufferSizeMs: Int? = null,
    val _minimumBufferToStartPlaybackMs: Int? = null,
    val _minimumBufferToStartPlaybackAfterRebufferingMs: Int? = null,
    val _minimumAvailableBufferToSwitchTracksMs: Long? = null,
    val _bufferBlockSize: Int? = null,
    val _initialBlockCount: Int? = null,

    val _prioritizeTimeOverSizeThresholds: Boolean? = null,
    val _backBufferSizeMs: Int? = null,
    val _pcmBufferMultiplier: Int? = null,
  ) {
    // Values are taken as given, and nothing here checks ranges or that the minimum stays at or
    // below the maximum.
    val minimumBufferSizeMs = _minimumBufferSizeMs ?: 60000
    val maximumBufferSizeMs = _maximumBufferSizeMs ?: 60000
    val minimumBufferToStartPlaybackMs = _minimumBufferToStartPlaybackMs ?: 2000
    val minimumBufferToStartPlaybackAfterRebufferingMs = _minimumBufferToStartPlaybackAfterRebufferingMs ?: 2000
    // This is the only Long in the group, so its default is written as 2000L.
    val minimumAvailableBufferToSwitchTracksMs = _minimumAvailableBufferToSwitchTracksMs ?: 2000L
    val bufferBlockSize = _bufferBlockSize ?: 2073600
    val initialBlockCount = _initialBlockCount ?: 100
    val prioritizeTimeOverSizeThresholds = _prioritizeTimeOverSizeThresholds ?: true
    val backBufferSizeMs = _backBufferSizeMs ?: 30000
    val pcmBufferMultiplier = _pcmBufferMultiplier ?: 102400
  }

  @Serializable
  @SerialName("com.bratebex.android.player.players.PlayerConfiguration.DrmConfiguration")
  data class DrmConfiguration(
    val _multiSession: Boolean? = null,
    val _mixedContent: Boolean? = null,
  ) {
    /**
     * Each flag defaults on its own, so setting only _multiSession leaves mixedContent true.
     */
    val multiSession = _multiSession ?: false
    val mixedContent = _mixedContent ?: true


  }

  @Serializable
  @SerialName("com.bratebex.android.player.players.PlayerConfiguration.AudioOffloadConfiguration")
  data class AudioOffloadConfiguration(
    val _enabled: Boolean? = null,
    val _requireGaplessSupport: Boolean? = null,
    val _requireSpeedChangeSupport: Boolean? = null,
  ) {

    /**
     * Setting only _enabled = false still leaves requireGaplessSupport true and
     * requireSpeedChangeSupport false.
     */
    val enabled = _enabled ?: true
    val requireGaplessSupport = _requireGaplessSupport ?: true
    val requireSpeedChangeSupport = _requireSpeedChangeSupport ?: false

  }
}
