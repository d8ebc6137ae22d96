/*
 * An empty class with no fields, methods or declared constructors.
 */
package daltevel.app.com.makeupeditor.activity;

public class MoveGestureDetector {
}
