/*
 * Lets the effect list report a pick without knowing the activity. The default onEffectSelected
 * only forwards the FilterType to the implementer's shared helper.
 */
package blend;

import filter.FilterFactory.FilterType;

/**
 * Receives a pick in the effect list. The editor activity implements it: it already hands out its
 * shared EffectHelper, which applies the picked look to the photo.
 */
public interface EffectSelectionCallback {

    EffectHelper getSharedHelper();

    default void onEffectSelected(FilterType type) {
        getSharedHelper().applyFilter(type);
    }
}
