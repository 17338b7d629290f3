package listeners;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The aspect ratios the aspect-ratio screen offers, in spinner order.
 */
public final class AspectRatios {
    /**
     * The aspect-ratio listener indexes this list by spinner position, so the spinner's rows must
     * follow this order. The name is display text only; getDecimal and getOrientation use width
     * and height, so keep those in step with the name. The list is unmodifiable: add or set throws
     * UnsupportedOperationException.
     */
    public static final List<AspectRatio> items = Collections.unmodifiableList(Arrays.asList(
            new AspectRatio("16:9", 16, 9, "1280 × 720, 1920 × 1080, 2560 × 1440, 3840 × 2160",
                    "HD and 4K television, YouTube, most monitors and laptops"),
            new AspectRatio("4:3", 4, 3, "640 × 480, 800 × 600, 1024 × 768, 1600 × 1200",
                    "Older televisions and monitors, iPad, many compact cameras"),
            new AspectRatio("3:2", 3, 2, "720 × 480, 1080 × 720, 3000 × 2000, 6000 × 4000",
                    "35 mm film, DSLR and mirrorless photos, 4 × 6 inch prints"),
            new AspectRatio("1:1", 1, 1, "640 × 640, 1080 × 1080, 2048 × 2048",
                    "Instagram posts, profile pictures, album covers"),
            new AspectRatio("16:10", 16, 10, "1280 × 800, 1440 × 900, 1920 × 1200, 2560 × 1600",
                    "Laptop and desktop monitors, tablets"),
            new AspectRatio("21:9", 21, 9, "2560 × 1080, 3440 × 1440, 5120 × 2160",
                    "Ultrawide monitors, cinema-style video"),
            new AspectRatio("32:9", 32, 9, "3840 × 1080, 5120 × 1440",
                    "Super-ultrawide monitors"),
            new AspectRatio("5:4", 5, 4, "1280 × 1024, 2560 × 2048",
                    "Older LCD monitors, 8 × 10 inch prints"),
            new AspectRatio("2:1", 2, 1, "2160 × 1080, 2880 × 1440",
                    "Univisium films, panoramic photos, some phone screens"),
            new AspectRatio("9:16", 9, 16, "720 × 1280, 1080 × 1920",
                    "Phone screens held upright, Stories, Reels and Shorts"),
            new AspectRatio("4:5", 4, 5, "1080 × 1350",
                    "Portrait Instagram posts, 8 × 10 inch portrait prints")));

    /**
     * Holds only the static list and is never instantiated.
     */
    private AspectRatios() {
    }
}
