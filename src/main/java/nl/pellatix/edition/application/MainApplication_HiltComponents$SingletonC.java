package nl.pellatix.edition.application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.injection.HiltInjections;
import nl.pellatix.readhistory.di.HiltWrapper_ReadHistoryEntryPoint;

/**
 * Root application-wide component. It carries the application injector plus the app's own entry
 * points, and it is the parent from which the retained and service components are built.
 */
public abstract class MainApplication_HiltComponents$SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MainApplication_GeneratedInjector, HiltInjections, HiltWrapper_ReadHistoryEntryPoint {
}
