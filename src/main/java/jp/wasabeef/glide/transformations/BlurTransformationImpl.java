/*
 * Declares an empty package-private class with no members.
 */
package jp.wasabeef.glide.transformations;

class BlurTransformationImpl {
}
