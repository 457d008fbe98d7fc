/*
 * Passes a multi-choice dialog's selected indices, paired with the labels given at construction,
 * to the chart fragment's networkSelection.
 */
package org.fenrilia.speed.wifi.test.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] choices;

    MultiChoiceSelectionListener(ChartFragment fragment, String[] choices) {
        this.fragment = fragment;
        this.choices = choices;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        fragment.networkSelection.setSelection(choices, which);
        // Returning true accepts the selection.
        return true;
    }
}
