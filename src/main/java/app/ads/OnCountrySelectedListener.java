package app.ads;

/**
 * A row of a list was picked: (old position or list type, picked position).
 */
public interface OnCountrySelectedListener {
    void onCountrySelected(int previous, int position);
}
