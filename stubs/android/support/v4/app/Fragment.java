// Stand-in for com.android.support:support-fragment's Fragment: album 2.1.3 (built on the support
// library) names this type in its Album.image/video/camera(Fragment) overloads, and its aar can't
// join the androidx resources, so the type is given here for javac to resolve those overloads.
// The app hands Album only Activities and Contexts, never one of these.
package android.support.v4.app;

public class Fragment {
}
