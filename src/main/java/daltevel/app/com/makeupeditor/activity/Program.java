package daltevel.app.com.makeupeditor.activity;

public class Program {

    public STATE state = STATE.DEFAULT;

    // Pipette: index of the colour to pick (-1 = off) and the picked pixel (0 = none)
    public int colorIndex = -1;
    public int colorValue = 0;
    public boolean isPalette = false;

    public void resetPipette() {
        colorIndex = -1;
        colorValue = 0;
        isPalette = false;
    }

    public boolean isSelection() {
        return state == STATE.DEFAULT_SELECTION || state == STATE.EFFECT_APPLIED_SELECTION;
    }

    public void setSelectionState() {
        state = STATE.DEFAULT_SELECTION;
    }

    // An inserted image keeps its state until Done commits it
    public void setDefaultState(boolean effectApplied) {
        if (state == STATE.INSERTED_IMAGE) {
            return;
        }

        if (effectApplied) {
            state = isSelection() ? STATE.EFFECT_APPLIED_SELECTION : STATE.EFFECT_APPLIED;
        } else {
            state = isSelection() ? STATE.DEFAULT_SELECTION : STATE.DEFAULT;
        }
    }
}
