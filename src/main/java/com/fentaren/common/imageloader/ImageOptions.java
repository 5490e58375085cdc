/*
 * Immutable pair of drawable ids that ImageLoader.display reads, where 0 means none. create sets
 * both and defaultOptions sets neither.
 */
package com.fentaren.common.imageloader;

/**
 * How ImageLoader shows an image: the drawables shown while loading and on failure (0 for none).
 */
public class ImageOptions {

    private final int placeholder;
    private final int error;

    private ImageOptions(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    public static ImageOptions create(int placeholder, int error) {
        return new ImageOptions(placeholder, error);
    }

    /**
     * With both ids 0, display skips the placeholder and error calls entirely.
     */
    public static ImageOptions defaultOptions() {
        return new ImageOptions(0, 0);
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }
}
