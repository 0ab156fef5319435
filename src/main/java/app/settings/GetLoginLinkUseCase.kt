package app.settings

import dispatchers.AppDispatchers

class GetLoginLinkUseCase(
  private val api: AppDispatchers
) {

}
