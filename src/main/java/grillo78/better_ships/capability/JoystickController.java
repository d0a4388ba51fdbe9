package grillo78.better_ships.capability;

/**
 * The pilot's stick, each control from -1 to 1; the inertia thrust closes a tenth of its gap to
 * the thrust at each update.
 */
public class JoystickController {
    private double yaw;
    private double pitch;
    private double roll;
    private double inertiaThrust;

    public void update(double yaw, double pitch, double roll, double thrust) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        // Easing toward the target: starting at 0 with thrust held at 1, updates give 0.1, then
        // 0.19, then 0.271.
        this.inertiaThrust += (thrust - inertiaThrust) / 10;
    }

    public double getYaw() {
        return yaw;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getInertiaThrust() {
        return inertiaThrust;
    }
}
