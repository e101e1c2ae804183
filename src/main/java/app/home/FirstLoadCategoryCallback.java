package app.home;

/**
 * Receives the home catalogue when nothing is cached yet; it is handled as CategoryCallback does.
 */
public class FirstLoadCategoryCallback extends CategoryCallback {
    public FirstLoadCategoryCallback(HomePageFragment homePageFragment) {
        super(homePageFragment);
    }
}
