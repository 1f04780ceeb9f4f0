/*
 * Thin static facade over ReportUtil: the three reportEvent overloads and reportTransformActive
 * pass their arguments on unchanged, and the lazily created instance exists only so Init can be
 * called on it.
 */
package demo.mpsdk;

public class MpsdkMgr {
    private static MpsdkMgr _inst;

    public static MpsdkMgr getInst() {
        if (_inst == null) {
            _inst = new MpsdkMgr();
        }
        return _inst;
    }

    public static void reportEvent(String event) {
        ReportUtil.reportEvent(event);
    }

    public static void reportEvent(String event, String p1) {
        ReportUtil.reportEvent(event, p1);
    }

    public static void reportEvent(String event, String p1, String p2) {
        ReportUtil.reportEvent(event, p1, p2);
    }

    public static void reportTransformActive(String type){
        ReportUtil.reportTransformActive(type);
    }

    /**
     * Its only effect is one report carrying REPORT_MPSDKCOMPLETE.
     */
    public void Init() {
        ReportUtil.reportEvent(ReportDef.REPORT_MPSDKCOMPLETE);
    }
}
