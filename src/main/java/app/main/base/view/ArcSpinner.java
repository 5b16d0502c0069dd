/*
 * Holder of the mutable RotationState; the outer class cannot be created.
 */
package app.main.base.view;

/** The arc of a spinning progress indicator; ImageHelpers.computeArcAngles fills its state. */
public final class ArcSpinner {
    private ArcSpinner() {
    }

    /** Current arc: start and sweep in degrees; a rotationMode other than 0 mirrors the arc. */
    public static final class RotationState {
        /**
         * No range is enforced on these fields here.
         */
        public int rotationMode;
        public float startAngle;
        public float sweepAngle;
    }
}
