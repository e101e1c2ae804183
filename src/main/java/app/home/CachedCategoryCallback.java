package app.home;

/**
 * Receives the home catalogue when nothing is cached yet; it is handled as CategoryCallback does.
 */
public class CachedCategoryCallback extends CategoryCallback {
    public CachedCategoryCallback(HomePageFragment homePageFragment) {
        super(homePageFragment);
    }
}
