// The back end's stand-in: the picture code of the login (services/login_auth_code) - four random
// digits drawn as seven-segment figures into a PNG (no fonts needed).
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;

final class Captcha {

	/** Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
	private static final String[] SEGMENTS = { "abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc",
			"abcdefg", "abcdfg" };

	private static final SecureRandom RANDOM = new SecureRandom();

	private Captcha() {
	}

	static String newCode() {
		return String.format("%04d", RANDOM.nextInt(10000));
	}

	static byte[] png(String code) {
		System.setProperty("java.awt.headless", "true");
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xEEEEEE));
		g.fillRect(0, 0, 100, 40);
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(RANDOM.nextInt(128), RANDOM.nextInt(128), RANDOM.nextInt(128)));
			String on = SEGMENTS[code.charAt(i) - '0'];
			int x = 10 + i * 22;
			int y = 6 + RANDOM.nextInt(4);
			for (char segment : on.toCharArray()) {
				switch (segment) {
				case 'a': g.fillRect(x, y, 14, 3); break;
				case 'b': g.fillRect(x + 12, y, 3, 14); break;
				case 'c': g.fillRect(x + 12, y + 13, 3, 14); break;
				case 'd': g.fillRect(x, y + 25, 14, 3); break;
				case 'e': g.fillRect(x, y + 13, 3, 14); break;
				case 'f': g.fillRect(x, y, 3, 14); break;
				default: g.fillRect(x, y + 12, 14, 3); break;
				}
			}
		}
		g.dispose();
		return StubServer.png(image);
	}
}
