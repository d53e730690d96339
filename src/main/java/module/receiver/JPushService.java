package module.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * jpush
 */
public class JPushService extends JCommonService {
}
