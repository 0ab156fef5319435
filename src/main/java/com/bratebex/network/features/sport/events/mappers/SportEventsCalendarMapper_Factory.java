/*
 * Supplies SportEventsCalendarMapper objects through Dagger: create hands back one shared factory,
 * and each get call builds a fresh mapper with the no-argument constructor.
 */
package com.bratebex.network.features.sport.events.mappers;

import dagger.internal.Factory;

public final class SportEventsCalendarMapper_Factory implements Factory<SportEventsCalendarMapper> {

    public static final class InstanceHolder {
        /**
         * The factory is built when InstanceHolder is first initialized, on the first create call,
         * and JVM class initialization makes it happen once.
         */
        private static final SportEventsCalendarMapper_Factory INSTANCE = new SportEventsCalendarMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static SportEventsCalendarMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SportEventsCalendarMapper newInstance() {
        return new SportEventsCalendarMapper();
    }

    @Override
    public SportEventsCalendarMapper get() {
        return newInstance();
    }
}
