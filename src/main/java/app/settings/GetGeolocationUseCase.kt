package app.settings

import dispatchers.AppDispatchers

class GetGeolocationUseCase(
  private val api: AppDispatchers
) {

}
