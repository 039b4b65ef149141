package app.bible;

/**
 * Implemented by MainActivity and held by the adapters, which cast it back to MainActivity.
 */
public interface ChapterListener {
}
