package unnamed;

/** Receives taps on the search history keywords. */
public interface HistoryListener {
    void onKeywordClick(String keyword);

    /** A keyword to search, with where the search comes from. */
    void onKeywordPairClick(String keyword, String bottomKeyword);
}
