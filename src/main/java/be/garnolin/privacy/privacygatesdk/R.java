package be.garnolin.privacy.privacygatesdk;

public final class R
{
    
    private R() {
    }
    
    public static final class style
    {
        public static int AppTheme;
        
        private style() {
        }
        
        static {
            style.AppTheme = 2132082702;
        }
    }
}
