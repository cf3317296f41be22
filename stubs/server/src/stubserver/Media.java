// Stand-in API server: the pictures that the data names under /media/ (adverts, posts). A picture sent in (a circle
// post's) comes back as sent; any other is a plain placeholder: one solid colour, picked from the name, in the
// width:height of the request's size parameter ("1080x1920"), else square.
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
            if (server.st().media.containsKey(name)) {
                return Reply.bytes(200, server.st().mediaTypes.get(name), server.st().media.get(name));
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
            // a light colour from the name, so dark text stays readable on it
            int hash = name.hashCode();
            int rgb = ((0x80 + (hash & 0x7f)) << 16) | ((0x80 + ((hash >> 8) & 0x7f)) << 8) | (0x80 + ((hash >> 16) & 0x7f));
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
}
