// Stand-in for Material Components' shape state (Google's repository is not reachable): the
// interpolation of the sheet's corners.
package unnamed;

public class ShapeState {
    public float interpolation;
}
