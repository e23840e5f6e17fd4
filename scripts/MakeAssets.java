/*
 * Makes the placeholder art and the two bitmap fonts under src/main/assets/monkey/ (asset
 * "monkey/X" is the game's "monkey://data/X"). Run from the repository root:
 *     java scripts/MakeAssets.java
 * Each image is one solid shape in a colour taken from its name (a chum's "_c" colour layer is
 * white: the game tints it with the chum's colour); letter and points images carry their letter
 * or number, and button images carry the word their name gives. The fonts "hdr" and
 * "txt" are BMFont text descriptors with one page image, drawn from DejaVu Sans (Debian's
 * fonts-dejavu-core), which also gives the chat dialog's native font.
 */
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class MakeAssets {
	static final String ROOT = "src/main/assets/monkey/";
	static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		List<String> names = new ArrayList<>(Files.readAllLines(Path.of("scripts/images.txt")));
		for (String size : new String[] {"small", "big"}) {
			for (String s : new String[] {"base1", "base2", "play1", "play2", "sel2"}) names.add("tile_" + size + "_" + s + ".png");
			for (String b : new String[] {"dl", "dw", "tl", "tw", "ql"}) names.add("bonus_" + size + "_" + b + ".png");
			names.add("start_" + size + ".png");
			for (char c = 'a'; c <= 'z'; c++) {
				names.add("tile_" + size + "_" + c + ".png");
				names.add("letter_" + size + "1_" + c + ".png");
				names.add("letter_" + size + "2_" + c + ".png");
			}
			for (int p = 1; p <= 10; p++) names.add("points_" + size + p + ".png");
		}
		names.add("letter_big1_blank.png");
		int made = 0;
		for (String n : names) {
			n = n.trim();
			if (n.isEmpty() || n.startsWith("#")) continue;
			image(n);
			made++;
		}
		font("hdr", DEJAVU + "DejaVuSans-Bold.ttf", 32);
		font("txt", DEJAVU + "DejaVuSans.ttf", 24);
		// The chat dialog's native font, a copy of a font the machine has under the name it asks for.
		Files.copy(Path.of(DEJAVU + "DejaVuSans-Bold.ttf"), Path.of(ROOT + "fonts/GROBOLDpr.otf"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		System.out.println(made + " images and 2 fonts written under " + ROOT);
	}

	/** The word, letter or number an image shows, or null for a plain shape. */
	static String label(String base) {
		if (base.matches("(tile_(small|big)|letter_(small|big)[12])_[a-z]")) return base.substring(base.length() - 1).toUpperCase();
		if (base.matches("points_(small|big)\\d+")) return base.replaceAll("\\D", "");
		if (base.matches("bonus_(small|big)_\\w+")) return base.substring(base.lastIndexOf('_') + 1).toUpperCase();
		if (base.startsWith("button_") && !base.startsWith("button_tile") && !base.equals("button_green")) {
			return base.substring(7).replaceAll("\\d", "").replace('_', ' ').toUpperCase();
		}
		return null;
	}

	static void image(String name) throws IOException {
		String base = name.substring(name.lastIndexOf('/') + 1, name.lastIndexOf('.'));
		boolean overlay = base.startsWith("letter_") || base.startsWith("points_");
		boolean small = base.contains("_small");
		int w = 48, h = 48;
		if (base.startsWith("button_") && label(base) != null) { w = 192; h = 64; }
		else if (base.startsWith("backdrop")) { w = 160; h = 284; }
		else if (base.startsWith("tile_") || base.startsWith("bonus_") || base.startsWith("start_") || overlay) { w = h = small ? 32 : 64; }
		int hash = base.hashCode();
		Color fill = Color.getHSBColor((hash & 0xffff) / 65536f, 0.55f, 0.85f);
		BufferedImage img = new BufferedImage(w, h, name.endsWith(".jpg") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		String text = label(base);
		if (name.startsWith("chums/") && base.endsWith("_c")) {
			g.setColor(Color.WHITE);
			g.fillOval(w / 4, h / 3, w / 2, h / 2);
		} else if (!overlay) {
			g.setColor(fill);
			if (base.startsWith("icon_") || base.equals("ellipse") || base.startsWith("coins")) g.fillOval(0, 0, w, h);
			else if (name.endsWith(".jpg") || base.contains("sliced")) g.fillRect(0, 0, w, h);
			else g.fillRoundRect(0, 0, w, h, w / 4, h / 4);
		}
		if (text != null) {
			float lum = (fill.getRed() * 299 + fill.getGreen() * 587 + fill.getBlue() * 114) / 1000f;
			g.setColor(overlay ? Color.BLACK : lum > 140 ? Color.BLACK : Color.WHITE);
			int size = overlay && base.startsWith("points_") ? h / 3 : (int) (h * 0.6f);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
			FontMetrics fm = g.getFontMetrics();
			while (fm.stringWidth(text) > w - 8 && size > 8) {
				g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, --size));
				fm = g.getFontMetrics();
			}
			int x = base.startsWith("points_") ? w - fm.stringWidth(text) - 3 : (w - fm.stringWidth(text)) / 2;
			int y = base.startsWith("points_") ? fm.getAscent() : (h - fm.getHeight()) / 2 + fm.getAscent();
			g.drawString(text, x, y);
		}
		g.dispose();
		File f = new File(ROOT + name);
		f.getParentFile().mkdirs();
		ImageIO.write(img, name.endsWith(".jpg") ? "jpg" : "png", f);
	}

	/** One page of the printable ASCII glyphs, white, and the BMFont lines c_EnBitmapFont reads. */
	static void font(String name, String file, int px) throws Exception {
		Font font = Font.createFont(Font.TRUETYPE_FONT, new File(file)).deriveFont((float) px);
		BufferedImage page = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = page.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		g.setColor(Color.WHITE);
		FontMetrics fm = g.getFontMetrics();
		int lineHeight = fm.getHeight();
		StringBuilder txt = new StringBuilder("info face=" + name + " size=" + px + "\ncommon lineHeight=" + lineHeight + " base=" + fm.getAscent() + " pages=1\n");
		int x = 1, y = 1;
		for (char c = 32; c < 127; c++) {
			int cw = Math.max(fm.charWidth(c), 1);
			if (x + cw + 1 > page.getWidth()) { x = 1; y += lineHeight + 1; }
			g.drawString(String.valueOf(c), x, y + fm.getAscent());
			txt.append("char id=").append((int) c).append(" x=").append(x).append(" y=").append(y).append(" width=").append(cw)
					.append(" height=").append(lineHeight).append(" xoffset=0 yoffset=0 xadvance=").append(cw).append(" page=0\n");
			x += cw + 1;
		}
		g.dispose();
		new File(ROOT + "fonts").mkdirs();
		ImageIO.write(page, "png", new File(ROOT + "fonts/" + name + ".png"));
		Files.writeString(Path.of(ROOT + "fonts/" + name + ".txt"), txt.toString());
	}
}
