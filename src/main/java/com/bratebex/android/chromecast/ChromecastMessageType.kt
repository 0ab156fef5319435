package com.bratebex.android.chromecast

/**
 * The "type" of a message from the cast receiver, as [VPReceiverMessageParser] dispatches it.
 * The values follow the receiver's names (VIDEO_ENDED, SETUP_INFO, ...). [Invalid] stands for an
 * empty message and [Unknown] for a type no entry names.
 */
enum class ChromecastMessageType(val value: String) {
    ReceiverState("RECEIVER_STATE"),
    AdProgress("AD_PROGRESS"),
    AuthorizationRequired("AUTHORIZATION_REQUIRED"),
    VideoEnded("VIDEO_ENDED"),
    SessionOk("SESSION_OK"),
    PgPinRequired("PG_PIN_REQUIRED"),
    RentalConfirmationRequired("RENTAL_CONFIRMATION_REQUIRED"),
    PurchaseConfirmationRequired("PURCHASE_CONFIRMATION_REQUIRED"),
    PositionDuration("POSITION_DURATION"),
    Error("ERROR"),
    Unknown("UNKNOWN"),
    Invalid("INVALID"),
}
