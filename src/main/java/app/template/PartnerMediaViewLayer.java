/*
 * Inherits everything from NetworkMediaViewLayer, giving MediationType.PARTNER its own renderer
 * type.
 */
package app.template;

/** The media view for MediationType.PARTNER: the same container as the network one. */
public class PartnerMediaViewLayer extends NetworkMediaViewLayer {
    public PartnerMediaViewLayer(LayerRenderer.LayerParams params) {
        super(params);
    }
}
