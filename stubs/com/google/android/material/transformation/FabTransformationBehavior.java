// Stand-in for com.google.android.material.transformation.FabTransformationBehavior (only passed along as a type here).
package com.google.android.material.transformation;

public abstract class FabTransformationBehavior {
}
