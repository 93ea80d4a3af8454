// Stand-in for Hilt's ApplicationComponent, removed in Hilt 2.31 in favour of SingletonComponent; one file still names it.
package dagger.hilt.android.components

typealias ApplicationComponent = dagger.hilt.components.SingletonComponent
