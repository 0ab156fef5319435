/*
 * A factory over AeadPrimitive that turns a KmsAeadKey into a primitive through the KMS client
 * found for the key's URI.
 */
package crypto.keys;

import com.google.crypto.tink.shaded.protobuf.p0_2;

import cryptocore.KmsClientLookup;
import proto.KmsAeadKey;

import java.security.GeneralSecurityException;

public final class TinkKeyManager extends com.google.crypto.tink.internal.q_2 {
  @Override
  public final Object a(p0_2 keyProto) throws GeneralSecurityException {
    KmsAeadKey keyTypeNestedInKeyEncryptedByKeyset = (KmsAeadKey) keyProto;
    String keyTypeOfNestedKey =
        keyTypeNestedInKeyEncryptedByKeyset.getParams().getKeyUri();
    // The same URI both selects the client and is passed on to getPrimitive.
    return KmsClientLookup.find(keyTypeOfNestedKey).getPrimitive(keyTypeOfNestedKey);
  }

  public TinkKeyManager(Class cls) {
    super(cls);
  }
}
