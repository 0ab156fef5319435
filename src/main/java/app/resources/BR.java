package app.resources;

/**
 * Ids of the bindable properties that code outside the bindings notifies. The value is the
 * feature-item property id on which SeriesEpisodeItemBinding rebinds the watched progress and its
 * visibility.
 */
public class BR {
  public static final int buttonMode = 75;
}
