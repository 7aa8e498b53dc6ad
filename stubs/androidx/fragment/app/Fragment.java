package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's Fragment, which no registry here serves: the platform's
 * android.app.Fragment under the androidx name (getActivity, onAttach, onDetach and the rest come
 * from it).
 */
public class Fragment extends android.app.Fragment {
}
