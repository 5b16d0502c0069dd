/*
 * Adds nothing to NetworkMediaViewLayer beyond a separate class for EXTRA.
 */
package app.template;

/** The media view for MediationType.EXTRA: the same container as the network one. */
public class ExtraMediaViewLayer extends NetworkMediaViewLayer {
    public ExtraMediaViewLayer(LayerRenderer.LayerParams params) {
        super(params);
    }
}
