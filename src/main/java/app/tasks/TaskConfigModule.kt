package app.tasks

import dagger.Module

/**
 * A module the singleton component is built with; none of the component's bindings come from it.
 */
@Module
class TaskConfigModule
