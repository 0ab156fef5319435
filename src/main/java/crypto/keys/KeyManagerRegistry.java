/*
 * Registers AEAD key managers with KeyRegistry as a side effect of class initialization. The
 * static block first builds a one-entry map for each of eight factory classes over AeadPrimitive,
 * rejecting a duplicate primitive, and then calls registerAll. registerAll registers the wrapper
 * and prerequisites, then the AesCtrHmacAeadKey and AesGcmKey managers unconditionally. The
 * AesEax, AesGcmSiv, ChaCha20Poly1305, KmsAead, KmsEnvelopeAead and XChaCha20Poly1305 managers are
 * registered only when the registration policy is not restricted. Each key manager pairs a key
 * class with a one-element array holding one of those factories.
 */
package crypto.keys;

import cryptocore.AeadPrimitive;
import cryptocore.KeyRegistry;
import policy.RegistrationPolicy;
import prerequisites.PrerequisiteConfig;
import proto.AesCtrHmacAeadKey;
import proto.AesEaxKey;
import proto.AesGcmKey;
import proto.AesGcmSivKey;
import proto.ChaCha20Poly1305Key;
import proto.KeyTypeEntry;
import proto.KmsAeadKey;
import proto.KmsEnvelopeAeadKey;
import proto.XChaCha20Poly1305Key;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class KeyManagerRegistry {
  static {
    // Builds the primitive factory map of each key type manager, rejecting duplicate primitives
    com.google.crypto.tink.internal.q_2[] factories = {new MyLibraryContainerFragment(AeadPrimitive.class)};
    HashMap managers = new HashMap<>();
    // The array holds exactly one factory, so this loop runs once; the later blocks repeat the
    // same steps without a loop.
    for (int i = 0; i < 1; i++) {
      com.google.crypto.tink.internal.q_2 manager = factories[i];
      // The map was just created and is empty, so containsKey returns false here and put stores
      // the single entry.
      boolean duplicate = managers.containsKey(manager.a);
      Class keyType = manager.a;
      if (duplicate) {
        throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      managers.put(keyType, manager);
    }
    Class firstKeyType = factories[0].a;
    Collections.unmodifiableMap(managers);

    // Repeats the check for the seven other factories, each with its own fresh map. They are the
    // same factory classes that registerAll puts into its manager arrays, though in a different
    // order.
    com.google.crypto.tink.internal.q_2[] factories1 = {new LoginStateMessageLambda(AeadPrimitive.class)};
    HashMap managers1 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager1 = factories1[0];
    boolean duplicate1 = managers1.containsKey(manager1.a);
    Class keyType1 = manager1.a;
    if (duplicate1) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType1,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers1.put(keyType1, manager1);
    Class firstKeyType1 = factories1[0].a;
    Collections.unmodifiableMap(managers1);

    com.google.crypto.tink.internal.q_2[] factories2 = {new AesSivKeyManager(AeadPrimitive.class)};
    HashMap managers2 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager2 = factories2[0];
    boolean duplicate2 = managers2.containsKey(manager2.a);
    Class keyType2 = manager2.a;
    if (duplicate2) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType2,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers2.put(keyType2, manager2);
    Class firstKeyType2 = factories2[0].a;
    Collections.unmodifiableMap(managers2);

    com.google.crypto.tink.internal.q_2[] factories3 = {new CodeInputField(AeadPrimitive.class)};
    HashMap managers3 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager3 = factories3[0];
    boolean duplicate3 = managers3.containsKey(manager3.a);
    Class keyType3 = manager3.a;
    if (duplicate3) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType3,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers3.put(keyType3, manager3);
    Class firstKeyType3 = factories3[0].a;
    Collections.unmodifiableMap(managers3);

    com.google.crypto.tink.internal.q_2[] factories4 = {new TinkKeyManager(AeadPrimitive.class)};
    HashMap managers4 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager4 = factories4[0];
    boolean duplicate4 = managers4.containsKey(manager4.a);
    Class keyType4 = manager4.a;
    if (duplicate4) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType4,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers4.put(keyType4, manager4);
    Class firstKeyType4 = factories4[0].a;
    Collections.unmodifiableMap(managers4);

    com.google.crypto.tink.internal.q_2[] factories5 = {new TestTags(AeadPrimitive.class)};
    HashMap managers5 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager5 = factories5[0];
    boolean duplicate5 = managers5.containsKey(manager5.a);
    Class keyType5 = manager5.a;
    if (duplicate5) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType5,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers5.put(keyType5, manager5);
    Class firstKeyType5 = factories5[0].a;
    Collections.unmodifiableMap(managers5);

    com.google.crypto.tink.internal.q_2[] factories6 = {new ChaCha20Poly1305PrimitiveFactory(AeadPrimitive.class)};
    HashMap managers6 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager6 = factories6[0];
    boolean duplicate6 = managers6.containsKey(manager6.a);
    Class keyType6 = manager6.a;
    if (duplicate6) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType6,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers6.put(keyType6, manager6);
    Class firstKeyType6 = factories6[0].a;
    Collections.unmodifiableMap(managers6);

    com.google.crypto.tink.internal.q_2[] factories7 = {new MyListViewModel(AeadPrimitive.class)};
    HashMap managers7 = new HashMap<>();
    com.google.crypto.tink.internal.q_2 manager7 = factories7[0];
    boolean duplicate7 = managers7.containsKey(manager7.a);
    Class keyType7 = manager7.a;
    if (duplicate7) {
      throw new IllegalArgumentException(androidx.compose.foundation.layout.a_2.c(keyType7,
          new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
    }
    managers7.put(keyType7, manager7);
    Class firstKeyType7 = factories7[0].a;
    Collections.unmodifiableMap(managers7);

    int fieldNumber = KeyTypeEntry.CONFIG_NAME_FIELD_NUMBER;
    // A static initializer cannot throw a checked exception, so a GeneralSecurityException from
    // registration becomes ExceptionInInitializerError. The class then fails to initialize, and
    // later uses of it throw NoClassDefFoundError.
    try {
      registerAll();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Registers the SendEmailComposables wrapper and runs PrerequisiteConfig.register before any key
   * manager. A GeneralSecurityException from any call stops registration at that point, and the
   * calls already made are not undone here.
   */
  public static void registerAll() throws GeneralSecurityException {
    KeyRegistry.registerWrapper(SendEmailComposables.wrapper);
    PrerequisiteConfig.register();
    // keyClass, managerArray and kdm are reused for every key type. Each block pairs a key proto
    // class with a fresh one-element array holding a factory over AeadPrimitive, wraps both in a
    // key manager class and registers it.
    Class keyClass = AesCtrHmacAeadKey.class;
    com.google.crypto.tink.internal.q_2[] managerArray = new com.google.crypto.tink.internal.q_2[1];
    managerArray[0] = new MyLibraryContainerFragment(AeadPrimitive.class);
    com.google.crypto.tink.internal.e_2 kdm = new AddProfileContentLambda(keyClass, managerArray);
    // The same second argument, true, is passed for every key manager registered in this method.
    KeyRegistry.registerKeyManager(kdm, true);
    keyClass = AesGcmKey.class;
    managerArray = new com.google.crypto.tink.internal.q_2[1];
    managerArray[0] = new LoginStateMessageLambda(AeadPrimitive.class);
    kdm = new LayoutSlot(keyClass, managerArray);
    KeyRegistry.registerKeyManager(kdm, true);
    com.google.crypto.tink.internal.m_2 km = AesGcmKeys.keyManager;
    // j2 is the shared static j_2.b instance. It receives the four static objects of AesGcmKeys
    // through e, d, c and b in that order, the same order used below for CallbackHolder,
    // ButtonDimens, ChaCha20Poly1305Keys and ManageDevicesAction.
    com.google.crypto.tink.internal.j_2 j2 = com.google.crypto.tink.internal.j_2.b;
    j2.e(AesGcmKeys.keyManager);
    j2.d(AesGcmKeys.keyTemplate);
    j2.c(AesGcmKeys.parametersKeyFactory);
    j2.b(AesGcmKeys.primitiveRegistration);
    // When isRestricted returns true, registration ends after the AesGcmKeys objects, so only the
    // AesCtrHmacAeadKey and AesGcmKey managers are registered.
    if (!RegistrationPolicy.isRestricted()) {
      keyClass = AesEaxKey.class;
      managerArray = new com.google.crypto.tink.internal.q_2[1];
      managerArray[0] = new CodeInputField(AeadPrimitive.class);
      kdm = new NoOpAction(keyClass, managerArray);
      KeyRegistry.registerKeyManager(kdm, true);
      j2.e(CallbackHolder.keyManager);
      j2.d(CallbackHolder.keyTemplate);
      j2.c(CallbackHolder.parametersKeyFactory);
      j2.b(CallbackHolder.primitiveRegistration);
      gcmSiv:
      {
        try {
          // The returned Cipher is discarded; the call only probes whether the transformation
          // exists. Either exception breaks out of the labeled block, so the ChaCha20Poly1305
          // registration below still runs.
          Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
          // AES-GCM-SIV is only registered when the cipher is available
          break gcmSiv;
        }
        keyClass = AesGcmSivKey.class;
        managerArray = new com.google.crypto.tink.internal.q_2[1];
        managerArray[0] = new AesSivKeyManager(AeadPrimitive.class);
        kdm = new TemporaryCodeViewModel(keyClass, managerArray);
        KeyRegistry.registerKeyManager(kdm, true);
        j2.e(ButtonDimens.keyManager);
        j2.d(ButtonDimens.keyTemplate);
        j2.c(ButtonDimens.parametersKeyFactory);
        j2.b(ButtonDimens.primitiveRegistration);
      }
      keyClass = ChaCha20Poly1305Key.class;
      managerArray = new com.google.crypto.tink.internal.q_2[1];
      managerArray[0] = new ChaCha20Poly1305PrimitiveFactory(AeadPrimitive.class);
      kdm = new DeeplinkActivityInjector(keyClass, managerArray);
      KeyRegistry.registerKeyManager(kdm, true);
      com.google.crypto.tink.internal.m_2 acpkm = ChaCha20Poly1305Keys.keyManager;
      // k reads the same static field as j2, so both names refer to one instance.
      com.google.crypto.tink.internal.j_2 k = com.google.crypto.tink.internal.j_2.b;
      k.e(ChaCha20Poly1305Keys.keyManager);
      k.d(ChaCha20Poly1305Keys.keyTemplate);
      com.google.crypto.tink.internal.c_2 akf = ChaCha20Poly1305Keys.parametersKeyFactory;
      k.c(akf);
      k.b(ChaCha20Poly1305Keys.primitiveRegistration);
      keyClass = KmsAeadKey.class;
      managerArray = new com.google.crypto.tink.internal.q_2[1];
      // TinkKeyManager builds its primitive by looking up a KMS client from the key URI stored in
      // the KmsAeadKey params.
      managerArray[0] = new TinkKeyManager(AeadPrimitive.class);
      kdm = new RemoteKmsAeadKeyManager(keyClass, managerArray);
      KeyRegistry.registerKeyManager(kdm, true);
      keyClass = KmsEnvelopeAeadKey.class;
      managerArray = new com.google.crypto.tink.internal.q_2[1];
      // KmsEnvelopeAeadKey is paired with a TestTags factory inside the AesCtrHmacKeyManager
      // class.
      managerArray[0] = new TestTags(AeadPrimitive.class);
      kdm = new AesCtrHmacKeyManager(keyClass, managerArray);
      KeyRegistry.registerKeyManager(kdm, true);
      keyClass = XChaCha20Poly1305Key.class;
      managerArray = new com.google.crypto.tink.internal.q_2[1];
      managerArray[0] = new MyListViewModel(AeadPrimitive.class);
      kdm = new ChannelFragment(keyClass, managerArray);
      KeyRegistry.registerKeyManager(kdm, true);
      // XChaCha20Poly1305 gets its four static objects from ManageDevicesAction, passed through k
      // in the same order as above.
      k.e(ManageDevicesAction.keyManager);
      k.d(ManageDevicesAction.keyTemplate);
      k.c(ManageDevicesAction.parametersKeyFactory);
      k.b(ManageDevicesAction.primitiveRegistration);
    }
  }
}
