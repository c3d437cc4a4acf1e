/*
 * Implements the application component by wiring one provider per accessor during construction and
 * then answering each accessor from its provider. Builder collects module instances, insists on an
 * ApplicationModule, fills the rest with defaults and passes itself to the private constructor,
 * which runs initialize once. Providers wrapped in ScopedProvider run their module method on the
 * first get() and give the cached result to every later call. Nothing is built until an accessor
 * is first called. The fields are written only in initialize and only read afterwards.
 */
package com.obbero.core.di.components;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.obbero.core.ApplicationLifeCycle;
import com.obbero.core.di.modules.ApplicationModule;
import com.obbero.core.di.modules.ApplicationModule_ProvideActivityManagerFactory;
import com.obbero.core.di.modules.ApplicationModule_ProvideAlarmManagerFactory;
import com.obbero.core.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.obbero.core.di.modules.ApplicationModule_ProvideApplicationLifeCyclesFactory;
import com.obbero.core.di.modules.ApplicationModule_ProvideLayoutInflaterFactory;
import com.obbero.core.di.modules.ApplicationModule_ProvideNotificationManagerFactory;
import com.obbero.core.di.modules.EventModule;
import com.obbero.core.di.modules.EventModule_ProviderEventBusFactory;
import com.obbero.core.di.modules.ExecutorModule;
import com.obbero.core.di.modules.ExecutorModule_ProvidePostExecutionThreadFactory;
import com.obbero.core.di.modules.ExecutorModule_ProvideThreadExecutorFactory;
import com.obbero.core.di.modules.NetworkModule;
import com.obbero.core.di.modules.NetworkModule_ProvideHttpServiceGeneratorFactory;
import com.obbero.core.di.modules.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.obbero.core.di.modules.UtilModule;
import com.obbero.core.di.modules.UtilModule_ProvideGsonFactory;
import com.obbero.core.eventbus.BusProvider;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;
import com.obbero.core.executor.ThreadExecutorImp_Factory;
import com.obbero.core.executor.UIThreadImp_Factory;
import com.obbero.core.net.ServiceGenerator;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field backs the accessor of the same type; the name mirrors the module method that
   * produces the value.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<List<ApplicationLifeCycle>> provideApplicationLifeCyclesProvider;
  private Provider<LayoutInflater> provideLayoutInflaterProvider;
  private Provider<ActivityManager> provideActivityManagerProvider;
  private Provider<AlarmManager> provideAlarmManagerProvider;
  private Provider<NotificationManager> provideNotificationManagerProvider;
  private Provider<BusProvider> providerEventBusProvider;
  private Provider<ThreadExecutor> provideThreadExecutorProvider;
  private Provider<PostExecutionThread> providePostExecutionThreadProvider;
  /**
   * The only provider left unwrapped, so it keeps no result and runs the module method again on
   * every read.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<ServiceGenerator> provideHttpServiceGeneratorProvider;
  private Provider<Gson> provideGsonProvider;

  /**
   * Private so that instances come only from Builder.build, which has already filled in the
   * optional modules.
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters for the network pair: the builder provider must be assigned before the service
   * generator factory is created, or that factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideApplicationLifeCyclesProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationLifeCyclesFactory.create(builder.applicationModule));
    this.provideLayoutInflaterProvider = ScopedProvider.create(ApplicationModule_ProvideLayoutInflaterFactory.create(builder.applicationModule));
    this.provideActivityManagerProvider = ScopedProvider.create(ApplicationModule_ProvideActivityManagerFactory.create(builder.applicationModule));
    this.provideAlarmManagerProvider = ScopedProvider.create(ApplicationModule_ProvideAlarmManagerFactory.create(builder.applicationModule));
    this.provideNotificationManagerProvider = ScopedProvider.create(ApplicationModule_ProvideNotificationManagerFactory.create(builder.applicationModule));
    this.providerEventBusProvider = ScopedProvider.create(EventModule_ProviderEventBusFactory.create(builder.eventModule));
    // The implementation factory builds the concrete executor, the module method returns it as the
    // interface type, and the outer wrapper keeps the first result as the only one.
    this.provideThreadExecutorProvider = ScopedProvider.create(ExecutorModule_ProvideThreadExecutorFactory.create(builder.executorModule, ThreadExecutorImp_Factory.create()));
    this.providePostExecutionThreadProvider = ScopedProvider.create(ExecutorModule_ProvidePostExecutionThreadFactory.create(builder.executorModule, UIThreadImp_Factory.create()));
    this.provideOkHttpClientBuilderProvider = NetworkModule_ProvideOkHttpClientBuilderFactory.create(builder.networkModule);
    // Because the generator is cached, it reads the unscoped builder provider only once, at its
    // first get(); builders returned later by okHttpClient() are never passed to the generator.
    this.provideHttpServiceGeneratorProvider = ScopedProvider.create(NetworkModule_ProvideHttpServiceGeneratorFactory.create(builder.networkModule, provideOkHttpClientBuilderProvider));
    this.provideGsonProvider = ScopedProvider.create(UtilModule_ProvideGsonFactory.create(builder.utilModule));
  }

  @Override
  public Context context() {  
    return provideApplicationContextProvider.get();
  }

  @Override
  public List<ApplicationLifeCycle> applicationLifeCycles() {  
    return provideApplicationLifeCyclesProvider.get();
  }

  @Override
  public LayoutInflater layoutInflater() {  
    return provideLayoutInflaterProvider.get();
  }

  @Override
  public ActivityManager activityManager() {  
    return provideActivityManagerProvider.get();
  }

  @Override
  public AlarmManager alarmManager() {  
    return provideAlarmManagerProvider.get();
  }

  @Override
  public NotificationManager notificationmanager() {  
    return provideNotificationManagerProvider.get();
  }

  @Override
  public BusProvider busProvider() {  
    return providerEventBusProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {  
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {  
    return providePostExecutionThreadProvider.get();
  }

  /**
   * Unlike the other accessors, this one calls into the module on every call instead of returning
   * a cached object.
   */
  @Override
  public OkHttpClient.Builder okHttpClient() {  
    return provideOkHttpClientBuilderProvider.get();
  }

  @Override
  public ServiceGenerator httpService() {  
    return provideHttpServiceGeneratorProvider.get();
  }

  @Override
  public Gson gson() {  
    return provideGsonProvider.get();
  }

  /**
   * Calling build() twice gives two components that share the same module objects but keep
   * separate caches, so singletons are per component, not per builder.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private EventModule eventModule;
    private ExecutorModule executorModule;
    private NetworkModule networkModule;
    private UtilModule utilModule;
    
    private Builder() {  
    }
    
    /**
     * ApplicationModule is the only required module because the others can be made with no
     * arguments; defaults are written into the builder's own fields, so they stay set for any
     * later build.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * Each setter rejects null at once with a NullPointerException instead of letting build() put
     * a default in its place, and returns the builder for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
    
    public Builder eventModule(EventModule eventModule) {  
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }
    
    public Builder executorModule(ExecutorModule executorModule) {  
      this.executorModule = Preconditions.checkNotNull(executorModule);
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
    
    public Builder utilModule(UtilModule utilModule) {  
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }
  }
}
