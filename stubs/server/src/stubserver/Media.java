// Stand-in API server: the pictures that the data names under /media/ (adverts, goods), each a plain placeholder: one
// solid colour, picked from the name, in the width:height of the request's size parameter ("1080x1920"), else square.
// The photo search compares mean colours.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

final class Media {
    private Media() {
    }

    static void register(StubServer server) {
        server.onPrefix("/media/", req -> {
            String name = req.path.substring("/media/".length());
            if (name.isEmpty()) {
                return Reply.status(404, "no such picture");
            }
            int width = 32;
            int height = 32;
            String[] size = req.str("size").split("x");
            if (size.length == 2) {
                try {
                    int w = Integer.parseInt(size[0].trim());
                    int h = Integer.parseInt(size[1].trim());
                    if (w > 0 && h > 0) {
                        // the ratio asked for, at most 64 pixels a side
                        double scale = 64.0 / Math.max(w, h);
                        width = Math.max(1, (int) Math.round(w * scale));
                        height = Math.max(1, (int) Math.round(h * scale));
                    }
                } catch (NumberFormatException ignored) {
                    // a size that is no number keeps the square
                }
            }
            int rgb = colour(name);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.bytes(200, "image/png", out.toByteArray());
        });
    }

    /** The placeholder's colour for a picture name: a light one, so dark text stays readable on it. */
    static int colour(String name) {
        int hash = name.hashCode();
        return ((0x80 + (hash & 0x7f)) << 16) | ((0x80 + ((hash >> 8) & 0x7f)) << 8) | (0x80 + ((hash >> 16) & 0x7f));
    }

    /** The mean colour (0xRRGGBB) of a picture this server holds or draws, by its address; -1 when there is none. */
    static int meanColour(State s, String url) throws java.io.IOException {
        String path = url.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "");
        byte[] bytes = null;
        if (path.startsWith("/cos/")) {
            bytes = s.cosObjects.get(path.substring("/cos/".length()));
        } else if (path.startsWith("/media/")) {
            String name = path.substring("/media/".length());
            if (!name.isEmpty()) {
                return colour(name);
            }
        }
        BufferedImage image = bytes == null ? null : ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (image == null) {
            return -1;
        }
        long r = 0;
        long g = 0;
        long b = 0;
        long n = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }
}
