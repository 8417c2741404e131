// The back end's stand-in: the password protocol. The app sends login (and trade) passwords as
// ToastUtil.encryptDesede gives them (DESede/CBC/PKCS5Padding, Base64); the server encrypts the
// stored password the same way and compares.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class Crypto {

	// The key and IV of the protocol, as in ToastUtil.encryptDesede.
	private static final String KEY = "PLACEHOLDER_DESEDE_KEY_24";
	private static final String IV = "IVHOLDER";

	private Crypto() {
	}

	/** What the app sends for this plain password. */
	public static String encrypt(String plain) {
		try {
			SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(KEY.getBytes()));
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes()));
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plain password from what the app sent; null when it is not in the protocol's form. */
	public static String decrypt(String sent) {
		try {
			SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(KEY.getBytes()));
			Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes()));
			return new String(cipher.doFinal(Base64.getDecoder().decode(sent.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether the password the app sent is the stored plain password. */
	public static boolean matches(String sent, String plain) {
		if (sent == null || plain == null || plain.isEmpty()) {
			return false;
		}
		return encrypt(plain).equals(sent.replaceAll("\\s", ""));
	}
}
