/*
 * Inherits everything from NetworkAdChoiceLayer, giving MediationType.PARTNER its own renderer
 * type.
 */
package app.template;

/** The ad-choice spot for MediationType.PARTNER: the same container as the network one. */
public class PartnerAdChoiceLayer extends NetworkAdChoiceLayer {
    public PartnerAdChoiceLayer(LayerRenderer.LayerParams params) {
        super(params);
    }
}
