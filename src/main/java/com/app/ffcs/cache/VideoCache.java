package com.app.ffcs.cache;

/**
 * The shape of the video JS is about to play, kept for the player.
 */
public class VideoCache {
    private static final VideoCache instance = new VideoCache();
    private boolean isVertical;
    /**
     * Stays 1.0 until JS sets a shape.
     */
    private double ratio = 1.0;

    private VideoCache() {}

    public static VideoCache getInstance() {
        return instance;
    }

    /**
     * Both values are replaced together, and the ratio is stored as given.
     */
    public void setVideoCache(boolean isVertical, double ratio) {
        this.isVertical = isVertical;
        this.ratio = ratio;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public double getRatio() {
        return ratio;
    }
}
