/*
 * Nine editor states; Program holds one and moves between them.
 */
package daltevel.app.com.makeupeditor.activity;

public enum STATE {
    DEFAULT,
    DEFAULT_SELECTION,
    EFFECT_APPLIED,
    EFFECT_APPLIED_SELECTION,
    INSERTED_IMAGE,
    EDIT_IMAGE,
    EDIT_INSERTED_IMAGE,
    OBJECT,
    COLLAGE
}
