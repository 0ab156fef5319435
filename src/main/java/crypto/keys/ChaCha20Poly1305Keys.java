/*
 * Holds four static objects for the ChaCha20Poly1305 key type, built once when the class
 * initializes, and maps an OutputPrefixType to a ClearClickAction.OutputVariant.
 * KeyManagerRegistry reads the four objects and passes them to j_2.b during registration.
 */
package crypto.keys;

import bytes.TypeUrlBytes;
import proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Keys {
  public static final com.google.crypto.tink.internal.m_2 keyManager;
  public static final com.google.crypto.tink.internal.k_2 keyTemplate;
  public static final com.google.crypto.tink.internal.c_2 parametersKeyFactory;
  public static final com.google.crypto.tink.internal.a_2 primitiveRegistration;

  static {
    // The same serializer instance, built from the ChaCha20Poly1305 type URL string, feeds both
    // keyTemplate and primitiveRegistration.
    TypeUrlBytes serializer =
        com.google.crypto.tink.internal.v_2.b("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    keyManager = new com.google.crypto.tink.internal.m_2(ClearClickAction.class);
    keyTemplate = new com.google.crypto.tink.internal.k_2(serializer);
    parametersKeyFactory = new com.google.crypto.tink.internal.c_2(WebActivityBase.class);
    androidx.constraintlayout.core.state.e_2 parser = new androidx.constraintlayout.core.state.e_2();
    primitiveRegistration = new com.google.crypto.tink.internal.a_2(serializer, parser);
  }

  public static ClearClickAction.OutputVariant getOutputPrefixType(OutputPrefixType outputPrefixType)
      throws GeneralSecurityException {
    switch (outputPrefixType) {
      case RAW:
        return ClearClickAction.OutputVariant.RAW;
      case TINK:
        return ClearClickAction.OutputVariant.TINK;
      case CRUNCHY:
        return ClearClickAction.OutputVariant.CRUNCHY;
      // LEGACY maps to CRUNCHY, the same variant CRUNCHY gets. Any other value reaches default and
      // throws, with the enum's number in the message; a null argument fails at the switch itself.
      case LEGACY:
        return ClearClickAction.OutputVariant.CRUNCHY;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
    }
  }
}
