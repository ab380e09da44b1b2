// Stand-in for ButterKnife's runtime (butterknife.Unbinder): only the members this app calls.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> {
    };
}
