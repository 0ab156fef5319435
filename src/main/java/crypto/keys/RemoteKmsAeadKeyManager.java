/*
 * Key manager for KmsAeadKey. b returns the key type URL, and d supplies a factory that builds a
 * KmsAeadKey from a KmsAeadKeyFormat. The factory's c method and f parse serialized formats and
 * keys, e reports REMOTE material and g checks the key version. KeyManagerRegistry registers it
 * with a single TinkKeyManager factory.
 */
package crypto.keys;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.p0_2;

import proto.KeyData;
import proto.KmsAeadKey;
import proto.KmsAeadKeyFormat;
import validation.KeyValidators;

import java.security.GeneralSecurityException;

public final class RemoteKmsAeadKeyManager extends com.google.crypto.tink.internal.e_2 {
  @Override
  public final String b() {
    return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
  }

  @Override
  public final com.google.crypto.tink.internal.e_2.a_2<KmsAeadKeyFormat, KmsAeadKey> d() {
    return new com.google.crypto.tink.internal.e_2.a_2(
        KmsAeadKeyFormat.class) {

      @Override
      public final p0_2 a(p0_2 format)
          throws GeneralSecurityException {
        // The new key copies the format in as its params and gets the default version. No key
        // bytes are generated, which fits the REMOTE material type reported by e.
        KmsAeadKeyFormat keyFormat = (KmsAeadKeyFormat) format;
        com.google.crypto.tink.shaded.protobuf.x_2.a_2 keyBuilder = KmsAeadKey.newBuilder();
        keyBuilder.g();
        KmsAeadKey.setParams(
            (KmsAeadKey) keyBuilder.b, keyFormat);
        RemoteKmsAeadKeyManager.this.getClass();
        keyBuilder.g();
        KmsAeadKey.setDefaultVersion((KmsAeadKey) keyBuilder.b);
        return (KmsAeadKey) keyBuilder.c();
      }

      @Override
      public final p0_2 c(
          com.google.crypto.tink.shaded.protobuf.i_2 byteString)
          throws InvalidProtocolBufferException {
        return KmsAeadKeyFormat.parseFrom(
            byteString, com.google.crypto.tink.shaded.protobuf.p_2.a());
      }

      @Override
      public final void d(p0_2 format)
          throws GeneralSecurityException {
        KmsAeadKeyFormat keyFormat = (KmsAeadKeyFormat) format;
      }
    };
  }

  @Override
  public final KeyData.KeyMaterialType e() {
    return KeyData.KeyMaterialType.REMOTE;
  }

  @Override
  public final p0_2 f(com.google.crypto.tink.shaded.protobuf.i_2 byteString)
      throws InvalidProtocolBufferException {
    return KmsAeadKey.parseFrom(byteString, com.google.crypto.tink.shaded.protobuf.p_2.a());
  }

  @Override
  public final void g(p0_2 key)
      throws GeneralSecurityException {
    // Rejects the key when KeyValidators.validateVersion throws for its version.
    KeyValidators.validateVersion(((KmsAeadKey) key).getVersion());
  }

  /**
   * KeyManagerRegistry passes KmsAeadKey.class and a one-element array holding a TinkKeyManager.
   */
  public RemoteKmsAeadKeyManager(Class cls, com.google.crypto.tink.internal.q_2[] managers) {
    super(cls, managers);
  }
}
