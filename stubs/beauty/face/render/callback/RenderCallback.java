// Stand-in for the face beauty renderer (plain): a renderer; it keeps the parameters it is given and draws nothing.
package beauty.face.render.callback;

public interface RenderCallback {
}
