package unnamed;

public interface ScreenSubcomponent2 extends dagger.android.a<SettingsCallsFragment> {

    public interface ScreenSubcomponentBuilder extends dagger.android.a.b<SettingsCallsFragment> {
    }
}
