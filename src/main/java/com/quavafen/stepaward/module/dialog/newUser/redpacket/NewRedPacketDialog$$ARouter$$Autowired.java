/*
 * Fills NewRedPacketDialog's pageType, sourceTag and dataId from the string extras of the same
 * names on its intent. Each field keeps its current value when the intent has no extras.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/** What ARouter's annotation processor makes for NewRedPacketDialog's @Autowired fields: each from the intent extra of its name. */
public class NewRedPacketDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject must be given a NewRedPacketDialog; any other object fails this cast.
    NewRedPacketDialog substitute = (NewRedPacketDialog)target;
    // The field is its own default, so a missing "pageType" key leaves pageType as it was.
    substitute.pageType = substitute.getIntent().getExtras() == null ? substitute.pageType : substitute.getIntent().getExtras().getString("pageType", substitute.pageType);
    substitute.sourceTag = substitute.getIntent().getExtras() == null ? substitute.sourceTag : substitute.getIntent().getExtras().getString("sourceTag", substitute.sourceTag);
    substitute.dataId = substitute.getIntent().getExtras() == null ? substitute.dataId : substitute.getIntent().getExtras().getString("dataId", substitute.dataId);
  }
}
