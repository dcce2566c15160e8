package app.ads;

/**
 * Holds the AnimationTarget whose parent view AnimationInvalidator redraws.
 */
public final class AnimationHost {
    public Object target;
}
