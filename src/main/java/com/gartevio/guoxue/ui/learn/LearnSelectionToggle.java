/*
 * A one-argument callback with two modes. Kind 0 takes a Long, writes it as an int into the state
 * holder and forwards it to the key callback. Any other kind takes a checked flag and adds or
 * removes the shensha named by key from the enabled set, then saves the set. It sets the state to
 * true when saving fails.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.paipan.ShenshaMerger;
import com.gartevio.guoxue.ui.paipan.ShenshaRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LearnSelectionToggle implements T3.l_2 {
    public final Object key;
    public final O.o0_2 state;
    public final int kind;

    public LearnSelectionToggle(Object key, O.o0_2 state, int kind) {
        this.kind = kind;
        this.key = key;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                // Narrowing to int keeps only the low 32 bits, so 5000000000 would be stored as
                // 705032704, while the key callback still gets the full Long.
                Long value = (Long) p1;
                ((O.l0_2) this.state).k((int) value.longValue());
                ((T3.l_2) this.key).invoke(value);
                return G3.s_2.a;
            }
            default: {
                boolean checked = (Boolean) p1;
                ShenshaRepository repository = ShenshaRepository.INSTANCE;
                String name = (String) this.key;
                ArrayList allNames = ShenshaRepository.getShenshaNameList();
                List<String> enabledNames = repository.getEnabledShensha();
                // The starting point is the full name list merged with the currently enabled
                // names, turned into the Set that is then edited.
                Set selected = H3.t_2.D0(ShenshaMerger.mergeWithEnabled(allNames, enabledNames));
                if (checked) {
                    // Because this is a Set, adding a name already present or removing one that is
                    // absent leaves it unchanged.
                    selected.add(name);
                } else {
                    selected.remove(name);
                }
                // The edited set goes back through applyEnabled together with the full name list
                // before saving.
                List updated = ShenshaMerger.applyEnabled(allNames, selected);
                // flag the failure when the selection could not be saved
                if (!ShenshaRepository.saveEnabledShensha(updated)) {
                    // Only failure writes the state; success leaves it untouched, so a true set
                    // earlier stays until something else clears it.
                    this.state.setValue(Boolean.TRUE);
                }
                return G3.s_2.a;
            }
        }
    }
}
