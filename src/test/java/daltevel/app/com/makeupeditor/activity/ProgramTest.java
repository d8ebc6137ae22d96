/*
 * Checks how Program.setDefaultState moves the editor's state: true leads to an effect-applied
 * state and false to a default one, and each keeps whether a selection is active. A state of
 * INSERTED_IMAGE is left as it is, and OBJECT falls back to DEFAULT.
 */
package daltevel.app.com.makeupeditor.activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProgramTest {

    @Test
    public void setDefaultStateKeepsTheSelectionAndAnInsertedImage() {
        Program program = new Program();
        assertEquals(STATE.DEFAULT, program.state);
        program.setDefaultState(true);
        assertEquals(STATE.EFFECT_APPLIED, program.state);
        assertFalse(program.isSelection());
        program.setDefaultState(false);
        assertEquals(STATE.DEFAULT, program.state);

        // After setSelectionState, both calls below land on the selection variants of the two
        // states.
        program.setSelectionState();
        program.setDefaultState(true);
        assertEquals(STATE.EFFECT_APPLIED_SELECTION, program.state);
        assertTrue(program.isSelection());
        program.setDefaultState(false);
        assertEquals(STATE.DEFAULT_SELECTION, program.state);

        // an inserted image waits for Done; any other state goes back to the default
        program.state = STATE.INSERTED_IMAGE;
        program.setDefaultState(true);
        assertEquals(STATE.INSERTED_IMAGE, program.state);
        program.state = STATE.OBJECT;
        program.setDefaultState(false);
        assertEquals(STATE.DEFAULT, program.state);
    }
}
