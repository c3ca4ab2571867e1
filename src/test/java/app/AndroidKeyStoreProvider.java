/*
 * An in-memory version of the phone's AndroidKeyStore for JVM tests. One provider object owns a
 * map from alias to KeyStore entry. The two generators write into that map, and every Store
 * instance reads from it. The app gets an AES KeyGenerator or RSA KeyPairGenerator from this
 * provider and initialises it with a spec. Each generate call stores the new key under the spec's
 * alias before returning it, so a KeyStore later opened on this provider finds it by that alias.
 * The key material itself comes from the JVM's regular AES and RSA providers.
 */
package app;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The phone's "AndroidKeyStore": a KeyStore whose keys the AES KeyGenerator and the RSA
 * KeyPairGenerator make under the alias of their KeyGenParameterSpec (or KeyPairGeneratorSpec),
 * kept in memory. RSA entries carry a plain certificate holding the public key.
 */
final class AndroidKeyStoreProvider extends Provider {
    /**
     * Serves as both the provider name and the KeyStore type, so Security.getProvider(NAME) and
     * KeyStore.getInstance(NAME) both reach this class.
     */
    static final String NAME = "AndroidKeyStore";

    /**
     * Owned by the provider rather than by a Store, so keys made by a generator show in every
     * Store opened later. The map is synchronized because generators and stores may run on
     * different threads, and linked so aliases enumerate in order of first insertion. The provider
     * is registered once per JVM and never removed, so entries persist across tests.
     */
    private final Map<String, KeyStore.Entry> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    AndroidKeyStoreProvider() {
        super(NAME, "1.0", "in-memory Android key store of the phone");
        // Each service overrides newInstance because Store and the generators are inner classes.
        // Their only constructor takes the enclosing provider, which the default reflective
        // newInstance cannot supply, and they must share this provider's entries.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new AesGenerator();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new RsaGenerator();
            }
        });
    }

    /**
     * The alias and key size a KeyGenParameterSpec (or KeyPairGeneratorSpec) asks for; size -1
     * when it leaves it to the store. Read by name, as the provider is JVM-wide and each
     * Robolectric sandbox has its own android classes.
     */
    private static Object[] aliasAndSize(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
        try {
            // The result is {alias, key size as an Integer}. A null spec fails on getClass(), and
            // a spec lacking either getter fails the lookup; both become
            // InvalidAlgorithmParameterException.
            return new Object[] {spec.getClass().getMethod("getKeystoreAlias").invoke(spec), spec.getClass().getMethod("getKeySize").invoke(spec)};
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
        }
    }

    /**
     * Usable only through init(spec). The other init forms throw, because without a spec there is
     * no alias to store the key under.
     */
    final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Default used when the spec leaves the size to the store: a getKeySize() of -1 keeps 256,
         * while 128 gives AES-128.
         */
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            Object[] spec = aliasAndSize(params);
            alias = (String) spec[0];
            size = (Integer) spec[1] > 0 ? (Integer) spec[1] : 256;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // This resolves to a higher-priority provider, since Security.addProvider appends
                // this provider last. If this provider were placed first, the call would come back
                // to AesGenerator, whose init(int) throws.
                KeyGenerator aes = KeyGenerator.getInstance("AES");
                aes.init(size);
                SecretKey key = aes.generateKey();
                // A second generation with the same alias replaces the earlier key.
                entries.put(alias, new KeyStore.SecretKeyEntry(key));
                return key;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Follows the same rule as AesGenerator: only init(spec) works, and a size of -1 from the spec
     * falls back to 2048.
     */
    final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int size = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            Object[] spec = aliasAndSize(params);
            alias = (String) spec[0];
            size = (Integer) spec[1] > 0 ? (Integer) spec[1] : 2048;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                rsa.initialize(size);
                KeyPair pair = rsa.generateKeyPair();
                // The public key is kept only inside the PlainCertificate, so it is read back as
                // getCertificate(alias).getPublicKey().
                entries.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {new PlainCertificate(pair.getPublic())}));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A certificate that only carries its public key, as getCertificate().getPublicKey() needs. */
    static final class PlainCertificate extends Certificate {
        private final PublicKey key;

        PlainCertificate(PublicKey key) {
            // X.509 is only the label that getType() reports; getEncoded gives the public key's
            // own encoding, not a certificate's.
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "AndroidKeyStore certificate of " + key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    /**
     * Passwords and protection parameters are ignored throughout, and every getter returns null
     * for an unknown alias.
     */
    final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            return entries.get(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry entry = entries.get(alias);
            // Secret entries give the AES key and RSA entries give the private key; the public
            // half is reachable only through the certificate.
            return entry instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) entry).getSecretKey()
                    : entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getPrivateKey() : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry entry = entries.get(alias);
            return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            // chain[0] is the PlainCertificate that generateKeyPair stored; AES aliases have no
            // chain, so they give null.
            return chain == null ? null : chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return entries.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Any key that is not a SecretKey is cast to PrivateKey, so other key types throw
            // ClassCastException, and PrivateKeyEntry also refuses a null or empty chain.
            entries.put(alias, key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key)
                    : new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Iterating a synchronized map's key set requires holding the map's lock. The copy
            // lets the caller enumerate after the lock is released, unaffected by later puts or
            // deletes.
            synchronized (entries) {
                return Collections.enumeration(new java.util.ArrayList<>(entries.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry counts as a key entry, since engineSetCertificateEntry refuses
            // certificate-only entries.
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            // Consistent with engineSetCertificateEntry, which never adds a certificate entry.
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // the keys live in this provider's memory
        }
    }
}
