/*
 * Builds the app's object graph by hand: initialize wires one memoizing provider per shared
 * service, and each inject method pulls from those providers to fill an entry point's fields. The
 * chain runs from the database and settings repository through Retrofit, the network services and
 * the locator repository, to the analytics senders, ad managers and notification manager. Services
 * are created on their first get() and then reused, so every screen holds the same repository,
 * analytics and ad manager objects and shares their state. Most view models are built directly in
 * the inject methods, while the four onboarding view models are built through a String-keyed map
 * behind hiltViewModelFactory. The constructor runs initialize, so every provider is set before
 * the first inject call.
 */
package com.veltemex.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veltemex.app.data.ads.AppOpenAdManager;
import com.veltemex.app.data.ads.AppOpenAdManagerImpl_Factory;
import com.veltemex.app.data.ads.InterstitialAdManager;
import com.veltemex.app.data.ads.InterstitialAdManagerImpl_Factory;
import com.veltemex.app.data.ads.RewardedAdManager;
import com.veltemex.app.data.ads.RewardedAdManagerImpl_Factory;
import com.veltemex.app.data.metric.AdaptyAnalytics;
import com.veltemex.app.data.metric.AdaptyAnalytics_Factory;
import com.veltemex.app.data.metric.AnalyticsManager;
import com.veltemex.app.data.metric.AnalyticsManagerImpl_Factory;
import com.veltemex.app.data.metric.AppsFlyerAnalytics;
import com.veltemex.app.data.metric.AppsFlyerAnalytics_Factory;
import com.veltemex.app.data.metric.FacebookAnalytics;
import com.veltemex.app.data.metric.FacebookAnalytics_Factory;
import com.veltemex.app.data.metric.FirebaseAnalytic;
import com.veltemex.app.data.metric.FirebaseAnalytic_Factory;
import com.veltemex.app.data.network.AuthInterceptor_Factory;
import com.veltemex.app.data.network.IpApi;
import com.veltemex.app.data.network.LocatorService;
import com.veltemex.app.data.notifications.LocationNotificationManager;
import com.veltemex.app.data.notifications.LocationNotificationManagerImpl_Factory;
import com.veltemex.app.data.persistance.LocationDatabase;
import com.veltemex.app.data.repository.LocatorRepository;
import com.veltemex.app.data.repository.OnboardingRepository;
import com.veltemex.app.data.repository.SettingsRepository;
import com.veltemex.app.di.DatabaseModule;
import com.veltemex.app.di.NetworkModule;
import com.veltemex.app.di.NetworkModule_ProvideIpApiNetworkInterfaceFactory;
import com.veltemex.app.di.NetworkModule_ProvideRetrofitFactory;
import com.veltemex.app.di.RepositoryModule_ProvideLocationsRepositoryFactory;
import com.veltemex.app.presentation.activity.AppViewModel_Factory;
import com.veltemex.app.presentation.activity.MainActivity;
import com.veltemex.app.presentation.activity.MainActivity_GeneratedInjector;
import com.veltemex.app.presentation.activity.MainViewModel_Factory;
import com.veltemex.app.presentation.fragments.auth.signin.LoginViewModel_Factory;
import com.veltemex.app.presentation.fragments.auth.signin.SignInFragment;
import com.veltemex.app.presentation.fragments.auth.signin.SignInFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.auth.signin.SignInFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.auth.signup.SignUpFragment;
import com.veltemex.app.presentation.fragments.auth.signup.SignUpFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.auth.signup.SignUpFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.auth.signup.SignUpViewModel_Factory;
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment;
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingViewModel_Factory;
import com.veltemex.app.presentation.fragments.code.sharing.CodeSharingFragment;
import com.veltemex.app.presentation.fragments.code.sharing.CodeSharingFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.code.sharing.CodeSharingFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.code.sharing.CodeSharingViewModel_Factory;
import com.veltemex.app.presentation.fragments.location.TrackingFragment;
import com.veltemex.app.presentation.fragments.location.TrackingFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.location.TrackingFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.location.TrackingViewModel_Factory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerVM_Factory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerVM_HiltModules_KeyModule_ProvideFactory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingFirstFragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingFirstFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0Fragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0Fragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0VM_Factory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature1Fragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature1Fragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature1VM_Factory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature1VM_HiltModules_KeyModule_ProvideFactory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature2Fragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature2Fragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature2VM_Factory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSecondFragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSecondFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSubscriptionFragment;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSubscriptionFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSubscriptionFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.settings.SettingsFragment;
import com.veltemex.app.presentation.fragments.settings.SettingsFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.settings.SettingsFragment_MembersInjector;
import com.veltemex.app.presentation.fragments.settings.SettingsViewModel_Factory;
import com.veltemex.app.presentation.fragments.splash.SplashFragment;
import com.veltemex.app.presentation.fragments.splash.SplashFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.splash.SplashViewModel_Factory;
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment;
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment_GeneratedInjector;
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The app's singleton component, created once by Hilt_LocateFinderApp. It holds the @Singleton
 * objects, fills the fields of the app and of every entry point, and builds a new view model for
 * each injection.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLocateFinderApp_HiltComponents_SingletonC implements
        MainActivity_GeneratedInjector,
        SplashFragment_GeneratedInjector,
        SignInFragment_GeneratedInjector,
        SignUpFragment_GeneratedInjector,
        CodeAddingFragment_GeneratedInjector,
        CodeSharingFragment_GeneratedInjector,
        TrackingFragment_GeneratedInjector,
        SettingsFragment_GeneratedInjector,
        SubscriptionFragment_GeneratedInjector,
        OnBoardingContainerFragment_GeneratedInjector,
        OnBoardingFirstFragment_GeneratedInjector,
        OnBoardingSecondFragment_GeneratedInjector,
        OnBoardingPremiumFeature0Fragment_GeneratedInjector,
        OnBoardingPremiumFeature1Fragment_GeneratedInjector,
        OnBoardingPremiumFeature2Fragment_GeneratedInjector,
        OnBoardingSubscriptionFragment_GeneratedInjector {

    // The Application handed in by Hilt_LocateFinderApp; only the database provider reads it.
    private final Context applicationContext;

    // DoubleCheck-wrapped, so the first get() builds the database under a lock and every later
    // get() returns that same object.
    private Provider<LocationDatabase> locationDatabaseProvider;

    // Held by the app, most view models, the ad managers and the auth interceptor, so all of them
    // work on one SettingsRepository instance.
    private Provider<SettingsRepository> settingsRepositoryProvider;

    private Provider<OnboardingRepository> onboardingRepositoryProvider;

    // The Retrofit's interceptor is given settingsRepositoryProvider itself, so requests reach the
    // repository through that provider rather than through a copy taken at build time.
    private Provider<Retrofit> retrofitProvider;

    // SingleCheck memoizes without a lock, unlike DoubleCheck, so two threads racing on the first
    // get() can each build a service, though both come from the same Retrofit.
    private Provider<LocatorService> locatorServiceProvider;

    private Provider<IpApi> ipApiProvider;

    private Provider<LocatorRepository> locatorRepositoryProvider;

    private Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

    private Provider<AdaptyAnalytics> adaptyAnalyticsProvider;

    private Provider<FacebookAnalytics> facebookAnalyticsProvider;

    private Provider<FirebaseAnalytic> firebaseAnalyticProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<AppOpenAdManager> appOpenAdManagerProvider;

    private Provider<InterstitialAdManager> interstitialAdManagerProvider;

    private Provider<RewardedAdManager> rewardedAdManagerProvider;

    private Provider<LocationNotificationManager> locationNotificationManagerProvider;

    // Keyed by view model class name, since the factory below looks entries up with
    // modelClass.getName(); it holds only the four onboarding view models.
    private Map<String, Provider<ViewModel>> hiltViewModelMap;

    private ViewModelProvider.Factory hiltViewModelFactory;

    // Called once, from the ApplicationComponentManager in Hilt_LocateFinderApp; initialize runs
    // here, so no inject method can see an unset provider.
    public DaggerLocateFinderApp_HiltComponents_SingletonC(Context applicationContext) {
        this.applicationContext = applicationContext;
        initialize();
    }

    /**
     * The providers read each other only on get(), so SettingsRepository -> IpApi -> Retrofit ->
     * AuthInterceptor -> Lazy<SettingsRepository> needs no particular order here.
     */
    private void initialize() {
        this.locationDatabaseProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideDatabase(applicationContext));
        // On the first get(), this lambda takes the DAO from the database, then calls
        // ipApiProvider.get(), which builds Retrofit; the interceptor only stores this provider,
        // so the chain ends before reaching back here.
        this.settingsRepositoryProvider = DoubleCheck.provider(() -> new SettingsRepository(DatabaseModule.INSTANCE.provideSettingsDao(locationDatabaseProvider.get()), ipApiProvider.get()));
        // No dependencies; the single instance is shared by the four onboarding view models in the
        // map below.
        this.onboardingRepositoryProvider = DoubleCheck.provider(OnboardingRepository::new);
        // A create() call receives the field's value when this line runs, unlike the lambdas
        // above, which read fields only on get(); settingsRepositoryProvider is already set here,
        // and moving this line above it would hand the factory null.
        this.retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(AuthInterceptor_Factory.create(settingsRepositoryProvider)));
        // The lambda reads retrofitProvider on get(), so this service and IpApi are built on the
        // same Retrofit.
        this.locatorServiceProvider = SingleCheck.provider(() -> NetworkModule.INSTANCE.provideLocatorService(retrofitProvider.get()));
        // retrofitProvider is passed by value, so it must be assigned above this line; the same
        // holds for locatorServiceProvider in the next line and for every provider passed to a
        // create() call below.
        this.ipApiProvider = SingleCheck.provider(NetworkModule_ProvideIpApiNetworkInterfaceFactory.create(retrofitProvider));
        this.locatorRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocationsRepositoryFactory.create(locatorServiceProvider));
        // Each sender is a singleton, so the analytics manager built from them and MainActivity,
        // which also takes the AppsFlyer and Facebook senders directly, hold the same objects.
        this.appsFlyerAnalyticsProvider = DoubleCheck.provider(AppsFlyerAnalytics_Factory.create());
        this.adaptyAnalyticsProvider = DoubleCheck.provider(AdaptyAnalytics_Factory.create());
        this.facebookAnalyticsProvider = DoubleCheck.provider(FacebookAnalytics_Factory.create());
        this.firebaseAnalyticProvider = DoubleCheck.provider(FirebaseAnalytic_Factory.create());
        // The raw cast turns the factory of the impl class into a Provider of the interface; the
        // unchecked warning is silenced at class level.
        this.analyticsManagerProvider = DoubleCheck.provider((Provider) AnalyticsManagerImpl_Factory.create(appsFlyerAnalyticsProvider, adaptyAnalyticsProvider, facebookAnalyticsProvider, firebaseAnalyticProvider));
        // Both ad managers here check the shared SettingsRepository's subscription flag before
        // loading or showing, so that one flag governs ads on every screen.
        this.appOpenAdManagerProvider = DoubleCheck.provider((Provider) AppOpenAdManagerImpl_Factory.create(settingsRepositoryProvider, analyticsManagerProvider));
        // The loaded ad and the loading flag are fields of the manager, so as a singleton that
        // state is shared: an interstitial loaded for one screen can be shown by another, and a
        // load() call while one is pending is skipped.
        this.interstitialAdManagerProvider = DoubleCheck.provider((Provider) InterstitialAdManagerImpl_Factory.create(settingsRepositoryProvider, analyticsManagerProvider));
        this.rewardedAdManagerProvider = DoubleCheck.provider((Provider) RewardedAdManagerImpl_Factory.create(settingsRepositoryProvider));
        this.locationNotificationManagerProvider = DoubleCheck.provider((Provider) LocationNotificationManagerImpl_Factory.create());
        // Capacity 4 matches the four put calls; the values are unscoped factories, so each lookup
        // builds a new view model, while the onboarding repository they take stays the one
        // singleton.
        this.hiltViewModelMap = MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4)
            .put(OnBoardingContainerVM_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) OnBoardingContainerVM_Factory.create(analyticsManagerProvider, onboardingRepositoryProvider))
            .put(OnBoardingPremiumFeature0VM_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) OnBoardingPremiumFeature0VM_Factory.create(onboardingRepositoryProvider))
            .put(OnBoardingPremiumFeature1VM_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) OnBoardingPremiumFeature1VM_Factory.create(onboardingRepositoryProvider))
            .put(OnBoardingPremiumFeature2VM_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) OnBoardingPremiumFeature2VM_Factory.create(onboardingRepositoryProvider))
            .build();
        // Returned as is by getHiltViewModelFactory, so every caller shares this one factory
        // instance.
        this.hiltViewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // For a class not in the map, Map.get returns null and the chained get() throws
                // NullPointerException; asking for SplashViewModel here, for example, fails, since
                // that view model is built in injectSplashFragment instead.
                return (T) hiltViewModelMap.get(modelClass.getName()).get();
            }
        };
    }

    /**
     * Default factory of the fragments that use by viewModels(): builds the view model registered
     * under its class name.
     */
    public ViewModelProvider.Factory getHiltViewModelFactory() {
        return hiltViewModelFactory;
    }

    // Runs once, from Hilt_LocateFinderApp.hiltInternalInject behind its injected flag.
    public void injectLocateFinderApp(LocateFinderApp locateFinderApp) {
        // The two settingsRepositoryProvider.get() calls return the same DoubleCheck-cached
        // object, so the app and its view model share one repository.
        locateFinderApp.viewmodel = AppViewModel_Factory.newInstance(settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), appOpenAdManagerProvider.get(), rewardedAdManagerProvider.get());
        locateFinderApp.settingsRepository = settingsRepositoryProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // A new MainViewModel per injection over six singleton arguments, so a recreated activity
        // gets a fresh view model but the same services.
        mainActivity.viewModel = MainViewModel_Factory.newInstance(settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), appOpenAdManagerProvider.get(), analyticsManagerProvider.get(), facebookAnalyticsProvider.get(), appsFlyerAnalyticsProvider.get());
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
        // Set straight on the field, while most fragments below go through their MembersInjector.
        splashFragment.viewModel = SplashViewModel_Factory.newInstance(settingsRepositoryProvider.get());
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
        // The view model is built first and then handed to the MembersInjector, which sets it on
        // the fragment; the fragment never sees the providers.
        SignInFragment_MembersInjector.injectViewModel(signInFragment, LoginViewModel_Factory.newInstance(settingsRepositoryProvider.get(), locatorRepositoryProvider.get()));
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
        SignUpFragment_MembersInjector.injectViewModel(signUpFragment, SignUpViewModel_Factory.newInstance(settingsRepositoryProvider.get(), locatorRepositoryProvider.get()));
    }

    @Override
    public void injectCodeAddingFragment(CodeAddingFragment codeAddingFragment) {
        CodeAddingFragment_MembersInjector.injectViewModel(codeAddingFragment, CodeAddingViewModel_Factory.newInstance(locatorRepositoryProvider.get(), interstitialAdManagerProvider.get()));
    }

    @Override
    public void injectCodeSharingFragment(CodeSharingFragment codeSharingFragment) {
        CodeSharingFragment_MembersInjector.injectViewModel(codeSharingFragment, CodeSharingViewModel_Factory.newInstance(locatorRepositoryProvider.get()));
    }

    @Override
    public void injectTrackingFragment(TrackingFragment trackingFragment) {
        // The notification manager is a singleton, so every tracking fragment holds the same one,
        // while each injection builds its own new view model.
        TrackingFragment_MembersInjector.injectLocationNotificationManager(trackingFragment, locationNotificationManagerProvider.get());
        TrackingFragment_MembersInjector.injectViewModel(trackingFragment, TrackingViewModel_Factory.newInstance(locatorRepositoryProvider.get(), settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), rewardedAdManagerProvider.get()));
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        SettingsFragment_MembersInjector.injectViewModel(settingsFragment, SettingsViewModel_Factory.newInstance(settingsRepositoryProvider.get(), locatorRepositoryProvider.get()));
    }

    @Override
    public void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment) {
        // Only the analytics manager is set here; no view model is built for this screen.
        SubscriptionFragment_MembersInjector.injectAnalyticsManager(subscriptionFragment, analyticsManagerProvider.get());
    }

    // This method and the five empty ones below it are required by each fragment's
    // _GeneratedInjector interface; nothing is set on these fragments here.
    @Override
    public void injectOnBoardingContainerFragment(OnBoardingContainerFragment onBoardingContainerFragment) {
    }

    @Override
    public void injectOnBoardingFirstFragment(OnBoardingFirstFragment onBoardingFirstFragment) {
    }

    @Override
    public void injectOnBoardingSecondFragment(OnBoardingSecondFragment onBoardingSecondFragment) {
    }

    @Override
    public void injectOnBoardingPremiumFeature0Fragment(OnBoardingPremiumFeature0Fragment onBoardingPremiumFeature0Fragment) {
    }

    @Override
    public void injectOnBoardingPremiumFeature1Fragment(OnBoardingPremiumFeature1Fragment onBoardingPremiumFeature1Fragment) {
    }

    @Override
    public void injectOnBoardingPremiumFeature2Fragment(OnBoardingPremiumFeature2Fragment onBoardingPremiumFeature2Fragment) {
    }

    @Override
    public void injectOnBoardingSubscriptionFragment(OnBoardingSubscriptionFragment onBoardingSubscriptionFragment) {
        // The same singleton analytics manager the subscription screen gets, so events from
        // onboarding and from the main subscription screen pass through one instance.
        OnBoardingSubscriptionFragment_MembersInjector.injectAnalyticsManager(onBoardingSubscriptionFragment, analyticsManagerProvider.get());
    }
}
