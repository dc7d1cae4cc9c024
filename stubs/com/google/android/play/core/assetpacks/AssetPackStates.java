// Stand-in for Play asset delivery's AssetPackStates: the result of an accepted fetch.
package com.google.android.play.core.assetpacks;

public class AssetPackStates {
}
